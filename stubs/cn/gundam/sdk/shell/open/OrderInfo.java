package cn.gundam.sdk.shell.open;

/**
 * Stand-in for the UC game SDK's (aligames) order, handed to the pay events; not served anywhere.
 */
public class OrderInfo {
}
