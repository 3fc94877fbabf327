// Stand-in for the UC game SDK (the channel's sign-in and billing service, not available here):
// base class of the objects that receive its events through @Subscribe methods.
package cn.gundam.sdk.shell.even;

public class SDKEventReceiver {
}
