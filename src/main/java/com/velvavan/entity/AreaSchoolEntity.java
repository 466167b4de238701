/*
 * Holds one area's name together with the SchoolEntity objects listed under it, as a plain bean
 * whose setters store the given values with no checks.
 */
package com.velvavan.entity;

import java.util.List;

public class AreaSchoolEntity {

	private String areaName;
	private List<SchoolEntity> entities;
	
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public List<SchoolEntity> getEntities() {
		return entities;
	}
	public void setEntities(List<SchoolEntity> entities) {
		this.entities = entities;
	}
}
