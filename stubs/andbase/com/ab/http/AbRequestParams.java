// Stand-in for AndBase's request parameters
package com.ab.http;

public class AbRequestParams {
}
