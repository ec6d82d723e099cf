/* Stand-in for the channel SDK's call parameters: a map of names to values. */
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
