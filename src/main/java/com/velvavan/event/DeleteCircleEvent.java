/*
 * Carries one int circle id, given at construction and replaceable through its setter.
 */
package com.velvavan.event;

public class DeleteCircleEvent {

    private int circleId;

    public DeleteCircleEvent(int circleId) {
        this.circleId = circleId;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }
}
