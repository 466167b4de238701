// Stand-in for AndBase's HTTP helper: sends requests through okhttp
package com.ab.http;

public class AbHttpUtil {
}
