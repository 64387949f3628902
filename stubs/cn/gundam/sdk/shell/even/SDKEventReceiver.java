package cn.gundam.sdk.shell.even;

/**
 * Stand-in for the UC game SDK's (aligames) event receiver, which is not served anywhere.
 * Subclasses mark their handlers with {@link Subscribe}; the SDK calls them by reflection.
 */
public abstract class SDKEventReceiver {
}
