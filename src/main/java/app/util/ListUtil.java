package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe emptiness checks for collections and maps, and splitting of URL query strings.
 */
public class ListUtil {

	private ListUtil() {
	}

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	/**
	 * Splits the query of a URL (the part after "?", or the whole text when there is no "?") into
	 * decoded name/value pairs in their order: "x://h/p?a=1&b=two%20words&c" gives (a, 1),
	 * (b, two words), (c, ""); the encoded query alone ("a=1&b=2") works as well. A "#fragment" is
	 * dropped. Null or empty text gives an empty list.
	 */
	public static List<FPair<String, String>> urlSplitter(String url) {
		List<FPair<String, String>> pairs = new ArrayList<>();
		if (StringUtil.isNullOrEmpty(url)) {
			return pairs;
		}
		String query = url;
		int hash = query.indexOf('#');
		if (hash >= 0) {
			query = query.substring(0, hash);
		}
		int question = query.indexOf('?');
		int firstEq = query.indexOf('=');
		// A "?" inside a value (after the first "=") belongs to that value.
		if (question >= 0 && (firstEq < 0 || question < firstEq)) {
			query = query.substring(question + 1);
		}
		for (String part : query.split("&")) {
			if (part.length() == 0) {
				continue;
			}
			int eq = part.indexOf('=');
			String name = eq >= 0 ? part.substring(0, eq) : part;
			String value = eq >= 0 ? part.substring(eq + 1) : "";
			if (name.length() == 0) {
				continue;
			}
			pairs.add(new FPair<>(decode(name), decode(value)));
		}
		return pairs;
	}

	private static String decode(String text) {
		try {
			return URLDecoder.decode(text, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			return text;
		}
	}
}
