/*
 * Converts JSON to objects through one shared Gson instance, either to a single object or to a
 * typed list. addNew merges a newly fetched batch into an existing list and skips items whose key
 * field value is already present.
 */
package com.zennelio.miya.uitls.pojo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * json 与实体类的转换
 */
public class JsonUtil {

	private static final Gson GSON = new Gson();

	public static <T> T fromJson(String json, Class<T> cls) {
		return GSON.fromJson(json, cls);
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> fromJsonList(String json, Class<T> cls) {
		// TypeToken.getParameterized builds the runtime type ArrayList<cls>, so Gson creates cls
		// elements instead of generic maps.
		return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
	}

	/** 把 more 中 field 值在 list 里还没有的项加到 list 末尾 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void addNew(List list, List more, String field, boolean atStart) throws Exception {
		// An empty batch returns early, because the key field is found from the batch's first
		// element.
		if (more == null || more.isEmpty()) {
			return;
		}
		// The key must be a public field on the class of more's first element, and it is read
		// reflectively from every item in both lists.
		Field key = more.get(0).getClass().getField(field);
		Set<Object> values = new HashSet<Object>();
		for (Object item : list) {
			values.add(key.get(item));
		}
		int index = atStart ? 0 : list.size();
		for (Object item : more) {
			// Set.add returns false for a key already seen, which also drops repeats inside more.
			// With atStart, the new items keep their order at the front: list [3,4] and more
			// [1,2,3] give [1,2,3,4]. Without atStart they are appended at the end.
			if (values.add(key.get(item))) {
				list.add(index++, item);
			}
		}
	}
}
