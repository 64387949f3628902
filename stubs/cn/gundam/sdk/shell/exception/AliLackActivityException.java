package cn.gundam.sdk.shell.exception;

/**
 * Stand-in for the UC game SDK's (aligames) "no activity given" error, which is not served anywhere.
 */
public class AliLackActivityException extends Exception {
}
