/*
 * Wraps Gson for JSON conversion and turns every exception into a null result, so callers need
 * only a null check. A single Gson instance, built once in the static initializer, serves
 * json2Object, object2String and toJson. toJsonDisableHtml builds a separate instance on each
 * call, so the shared one keeps Gson's default HTML escaping.
 */
package com.symemex.libcore.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * JSON 相关工具类
 *
 */
public class JsonUtils
{
    private static Gson gson;

    static
    {
        gson = new GsonBuilder().create();
    }

    public static <T> T json2Object(String json, Type type)
    {
        try
        {
            // Passing a Type lets generic targets, such as a TypeToken type, keep their type
            // parameters. Malformed JSON is caught and returns null.
            return gson.fromJson(json, type);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static String object2String(Object source, Type type)
    {
        try
        {
            return gson.toJson(source, type);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static String toJson(Object source)
    {
        try
        {
            return gson.toJson(source);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public static String toJsonDisableHtml(Object source)
    {
        try
        {
            GsonBuilder builder = new GsonBuilder();
            builder.disableHtmlEscaping();

            Gson gson = builder.create();
            return gson.toJson(source);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
