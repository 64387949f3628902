package cn.gundam.sdk.shell.param;

import java.util.HashMap;

/**
 * Stand-in for the UC game SDK's (aligames) call parameters, which are not served anywhere:
 * a plain key/value map.
 */
public class SDKParams extends HashMap<String, Object> {
}
