// Stand-in for the GeTui push SDK's GTNotificationMessage: used by this app only as a parameter type.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
