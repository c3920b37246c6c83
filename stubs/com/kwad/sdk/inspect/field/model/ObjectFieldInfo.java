// Stand-in for the ad SDK's ObjectFieldInfo model: only the fields this tree reads and writes.
package com.kwad.sdk.inspect.field.model;

import com.kwad.sdk.core.response.base.BaseJsonParse;
import java.util.List;

public class ObjectFieldInfo extends BaseJsonParse {
    public List<ObjectFieldInfo> children;
    public String className;
    public String fieldName;
    public String objectName;
    public String typeName;
    public String value;
    public List<String> valueList;
}
