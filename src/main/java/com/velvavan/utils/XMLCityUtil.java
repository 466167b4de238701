package com.velvavan.utils;

import android.content.Context;
import android.util.Xml;

import com.velvavan.entity.CityModel;
import com.velvavan.entity.ProvinceModel;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Provinces and their cities from the asset province_data.xml
 * (&lt;province name=".."&gt;&lt;city name=".."/&gt;...&lt;/province&gt;).
 */
public class XMLCityUtil {

	public static List<ProvinceModel> getProvinceLisy(Context context) {
		List<ProvinceModel> provinces = new ArrayList<ProvinceModel>();
		try {
			InputStream in = context.getAssets().open("province_data.xml");
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			ProvinceModel province = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) continue;
				if ("province".equals(parser.getName())) {
					province = new ProvinceModel();
					province.setName(parser.getAttributeValue(null, "name"));
					province.setCityList(new ArrayList<CityModel>());
					provinces.add(province);
				} else if ("city".equals(parser.getName()) && province != null) {
					CityModel city = new CityModel();
					city.setName(parser.getAttributeValue(null, "name"));
					province.getCityList().add(city);
				}
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return provinces;
	}
}
