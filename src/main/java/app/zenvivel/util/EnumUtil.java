package app.zenvivel.util;

/**
 * Enum lookup by name.
 */
public class EnumUtil {

    private EnumUtil() {
    }

    /**
     * The constant of enumClass named value, ignoring case and surrounding spaces; defaultValue
     * when value is null or names no constant.
     */
    public static <T extends Enum<T>> T getEnumParse(String value, Class<T> enumClass, T defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        String name = value.trim();
        for (T constant : enumClass.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(name)) {
                return constant;
            }
        }
        return defaultValue;
    }
}
