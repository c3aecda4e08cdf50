package com.jh.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * JSON conversion for the server's DTOs: field names are the JSON keys as written, and dates
 * travel in the server's "/Date(millis+zone)/" form.
 */
public class GsonUtil {

	/** Thrown when a text is not JSON of the asked type. */
	public static class JSONException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public JSONException(Throwable cause) {
			super(cause);
		}
	}

	private static final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
		@Override
		public void write(JsonWriter out, Date value) throws IOException {
			if (value == null) {
				out.nullValue();
			} else {
				out.value("/Date(" + value.getTime() + ")/");
			}
		}

		@Override
		public Date read(JsonReader in) throws IOException {
			if (in.peek() == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			String s = in.nextString();
			int start = s.indexOf('(');
			int end = start + 2;
			while (end < s.length() && Character.isDigit(s.charAt(end))) {
				end++;
			}
			try {
				return new Date(Long.parseLong(start < 0 ? s.trim() : s.substring(start + 1, end)));
			} catch (NumberFormatException e) {
				throw new JsonParseException("not a date: " + s, e);
			}
		}
	}).create();

	public static String format(Object obj) {
		return gson.toJson(obj);
	}

	/** Returns null for a null or empty text. */
	public static <T> T parseMessage(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (JsonParseException e) {
			throw new JSONException(e);
		}
	}

	/** As parseMessage, but null when the text is not JSON of the type. */
	/** The JSON text in its compact form (the same data, whitespace dropped). */
	public static String jsonToString(String json) {
		return json == null ? null : new com.google.gson.JsonParser().parse(json).toString();
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (JsonParseException e) {
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> List<T> parseList(String json, Class<T> clazz) {
		try {
			return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
		} catch (JsonParseException e) {
			throw new JSONException(e);
		}
	}

	/**
	 * JSON of obj with these options: type (null: its own class), nulls written, only fields of this
	 * version, dates in datePattern (null: the server's form), only @Expose fields.
	 */
	public static String toJson(Object obj, java.lang.reflect.Type type, boolean serializeNulls, Double version,
			String datePattern, boolean excludesFieldsWithoutExpose) {
		GsonBuilder builder = datePattern == null ? gson.newBuilder() : new GsonBuilder().setDateFormat(datePattern);
		if (serializeNulls) {
			builder.serializeNulls();
		}
		if (version != null) {
			builder.setVersion(version);
		}
		if (excludesFieldsWithoutExpose) {
			builder.excludeFieldsWithoutExposeAnnotation();
		}
		Gson custom = builder.create();
		return type == null ? custom.toJson(obj) : custom.toJson(obj, type);
	}

	/** The same as format. */
	public static String toJson(Object obj) {
		return format(obj);
	}

	/** The list that the token's type gives, e.g. new TypeToken<List<Dto>>() {}. */
	public static <T> List<T> parseList(String json, TypeToken<List<T>> type) {
		try {
			return gson.fromJson(json, type.getType());
		} catch (JsonParseException e) {
			throw new JSONException(e);
		}
	}
}
