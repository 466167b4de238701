// Stand-in for AndBase's string response listener
package com.ab.http;

public class AbStringHttpResponseListener {
}
