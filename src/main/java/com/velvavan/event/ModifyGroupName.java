package com.velvavan.event;

public class ModifyGroupName {
}
