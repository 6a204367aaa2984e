// Stand-in for the GeTui push SDK's GTCmdMessage: used by this app only as a parameter type.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
