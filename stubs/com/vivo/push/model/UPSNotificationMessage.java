// Stand-in for vivo's push notification message (a device push service that can't be had here).
package com.vivo.push.model;

public class UPSNotificationMessage {
}
