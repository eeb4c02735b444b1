package app.common;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;


/**
 * Gson 转化工具
 */
public class JsonUtils {

    /**
     * One Gson shared by all calls; Gson instances are thread-safe.
     */
    private static final Gson gson = new Gson();

    private static class JsonUtilsHolder {
        private static final JsonUtils instance = new JsonUtils();
    }

    public static JsonUtils getInstance() {
        return JsonUtilsHolder.instance;
    }

    /**
     * Every backslash is dropped, including ones inside ordinary strings. {"a":"{\"b\":1}"}
     * becomes {"a":{"b":1}}.
     */
    public String cleanJson(String json) {
        return json
                .trim()
                .replace("\\", "")
                .replace("\"{", "{").replace("}\"", "}");
    }

    /**
     * 由Json字串转对象过程
     *
     * @param json json 字串
     * @param tClass 指定的目标对象class
     * @param <T> 目标对象Type
     * @return 转化后的对象
     */
    public <T> T fromJson(String json, Class<T> tClass) throws JsonSyntaxException {
        Object object = gson.fromJson(json, (Type) tClass);
        // Wrapping lets primitive classes work: int.class casts through Integer instead of
        // failing.
        return Primitives.wrap(tClass).cast(object);
    }

    /**
     * 由Json字串转对象过程
     *
     * @param json json 字串
     * @param type Json字串序列化的类型标记
     * @param <T> 目标对象Type
     * @return 转化后的对象
     */
    public <T> T fromJsonType(String json, Type type) throws JsonSyntaxException {
        return gson.fromJson(json, type);
    }

    /**
     * 由Json字串转对象过程
     *
     * @param json json 字串
     * @param tClass 指定的目标对象class
     * @param <T> 列表元素的类型
     * @return 转化后的对象
     */
    public <T> List<T> fromJsonList(String json, Class<T> tClass) throws JsonSyntaxException {
        // Builds List<tClass> at runtime because a Class object cannot carry a type argument.
        Type type = TypeToken.getParameterized(List.class, tClass).getType();
        return gson.fromJson(json, type);
    }

    /**
     * 把一个对象转成字串
     *
     * @param src 要转换的对象
     * @return JSON字串
     */
    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
