// Stand-in for Umeng update: reports that no update exists
package com.umeng.update;

public class UmengUpdateAgent {
}
