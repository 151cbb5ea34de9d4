/*
 * An empty subclass of the push SDK's PushService that adds no behavior.
 */
package com.elvatro.supplier.activity.getuipush;

import com.igexin.sdk.PushService;

public class DemoPushService extends PushService {


}
