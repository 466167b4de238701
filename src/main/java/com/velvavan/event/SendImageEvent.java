/*
 * Has no fields or methods; only its type tells receivers anything.
 */
package com.velvavan.event;

public class SendImageEvent {
}
