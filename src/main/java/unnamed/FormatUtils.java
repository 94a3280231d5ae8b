/*
 * Static helpers that turn bytes, sizes, durations and ids into display strings, and parse
 * integers without throwing.
 */
package unnamed;

/**
 * 格式化工具类
 *
 */
public final class FormatUtils {
	/**
	 * 字节转字符串
	 * 
	 * @param bytes
	 * @return 失败返回""
	 */
	public static String bytesToString(byte[] bytes) {
		if (null == bytes) {
			return "";
		}
		// Decodes with the platform default charset.
		return new String(bytes);
	}

	/**
	 * 判断一个字符串是否为空<br>
	 * 
	 * @param str
	 *            Null或者""返回true
	 */
	public static boolean isEmpty(String str) {
		if (null == str || "".equals(str)) {
			return true;
		}
		return false;
	}
	
	
	/**
	 * 大小转换(带速度单位)
	 */
	public static String formatSpeed(int size) {
		return formatSize(size) + "/s";
	}
	
	/**
	 * 大小转化
	 */
	public static String formatSize(long size) {
		double mod = 1024;
		double usize = size / mod;
		// Because the division is in double, only a size of 0 gives "0B"; 512 already gives
		// "0.5K".
		if (usize == 0) {
			return String.format("%dB", size);
		}
		usize /= mod;
		// Thresholds: below 1048576 the result is K (1536 gives "1.5K"), below 1073741824 it is M
		// (1048576 gives "1.0M"), and anything larger is G.
		if (usize < 1) {
			return String.format("%.1fK", size / mod);
		}
		
		usize /= mod;
		if (usize < 1)
		{
			return String.format("%.1fM", size / mod / mod);
		}

		return String.format("%.1fG", size / mod / mod / mod);
	}

	/**
	 * 时间格式转换
	 */
	public static String formatDuration(int duration) {
		// Takes seconds: 3725 gives 1 h, 2 min, 5 s, so "01:02:05", while 125 has no hours and
		// gives "02:05".
		int hours = duration / (60 * 60);
		int minute = (duration % (60 * 60)) / 60;
		int second = duration % 60;
		if (hours != 0) {
			return String.format("%02d:%02d:%02d", hours, minute, second);
		}
		return String.format("%02d:%02d", minute, second);
	}

	/**
	 * 字符串转换为整形
	 */
	public static int parseIntSafe(String source) {
		try {
			if (!isEmpty(source)) {
				// Null, empty or non-numeric input such as "12a" gives 0, so 0 cannot be told
				// apart from a failed parse.
				return Integer.valueOf(source);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * 去掉id的前缀
	 */
	public static String stripPrefix(String id) {
		String strip = "";
		try {
			if (!isEmpty(id)) {
				// Drops everything up to and including the first '|' twice, so "a|b|c" gives "c"
				// and "a|b" gives "b". A string with no '|' comes back whole, because indexOf
				// returns -1 and substring(0) keeps everything.
				for (int i = 0; i < 2; i++) {
					strip = id.substring(id.indexOf('|') + 1);
					id = strip;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strip;
	}
}
