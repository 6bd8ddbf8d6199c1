/*
 * Lets a caller add extra key-value header entries for the middle platform.
 */
package tv.athena.revenue.api;

import java.util.Map;

/**
 * 用于中台header扩展
 */
public interface IHeaderExtends {
    public Map<String,String> onHeaderExtends();
}
