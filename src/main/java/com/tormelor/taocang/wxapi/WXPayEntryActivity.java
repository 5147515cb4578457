package com.tormelor.taocang.wxapi;

/**
 * WeChat opens this screen with the result of a payment (type 5). It is handled like every other
 * WeChat result: posted as a BaseResp on the EventBus.
 */
public class WXPayEntryActivity extends WXEntryActivity {
}
