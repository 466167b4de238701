package com.velvavan.event;

public class MessageListEvent {
}
