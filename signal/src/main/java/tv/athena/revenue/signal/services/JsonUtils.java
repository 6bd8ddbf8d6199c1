/*
 * Turns any object into a JSON string with fastjson's default settings.
 */
package tv.athena.revenue.signal.services;

import com.alibaba.fastjson.JSON;

/**
 * JSON text of the decoded signal messages, through fastjson.
 */
public class JsonUtils {

    public static String objectToString(Object object) {
        return JSON.toJSONString(object);
    }
}
