package cn.gundam.sdk.shell.exception;

/**
 * Stand-in for the UC game SDK's (aligames) "SDK not initialised" error, which is not served anywhere.
 */
public class AliNotInitException extends Exception {
}
