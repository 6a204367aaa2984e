/*
 * Subclasses the push SDK's PushService unchanged, as the app's own service class.
 */
package com.talvotia.store.service;

import com.igexin.sdk.PushService;

public class MyGeTuiPushService extends PushService {
}
