/*
 * Holds a serializable response carrying a status code, a message, a QTime value and a list of
 * QfqAdInfo items. Values enter through setters, several of which call static helpers that return
 * constants whose results are dropped. QfqAdInfo is an inner class, so each item keeps a hidden
 * reference to its enclosing QfqAdEntity, and serializing an item writes that entity too.
 */
package ran9.jmcjlg0.uvpdioji.tool.model;

import java.io.Serializable;
import java.util.List;

public class QfqAdEntity implements Serializable {
	private int status;
	private String message;
	private int QTime;
	/**
	 * Serialization works only if the runtime List and each QfqAdInfo in it can be serialized;
	 * List itself does not guarantee it.
	 */
	private List<QfqAdInfo> model;

	public String getMessage() {
		return message;
	}

	public List<QfqAdInfo> getModel() {
		return model;
	}

	public int getQTime() {
		return QTime;
	}

	public int getStatus() {
		return status;
	}

	public void setMessage(String message) {
		this.message = message;
		entityFixedDouble(true, "Mrqfovm", "Hwujkjj", -2110558784);
	}

	public void setModel(List<QfqAdInfo> model) {
		this.model = model;
		entityFixedString(2070079301, 5450323803980904096L);
	}

	public void setQTime(int QTime) {
		this.QTime = QTime;
		entityFixedString(1574692900, -2232347332938811404L);
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Ignores all arguments and returns a fixed double.
	 */
	public static double entityFixedDouble(boolean flag, String first, String second, int value) {
		return 0.3265474693235676;
	}

	/**
	 * Returns one fixed string for any value and seed.
	 */
	public static String entityFixedString(int value, long seed) {
		return "Vlpjtxgr";
	}

	/**
	 * Created through an outer instance, e.g. entity.new QfqAdInfo(). Only setBanner makes no
	 * helper call.
	 */
	public class QfqAdInfo implements Serializable {
		public String getBanner() {
			return banner;
		}

		public String getContent() {
			return content;
		}

		public int getHeight() {
			return height;
		}

		public String getTitle() {
			return title;
		}

		public int getType() {
			return type;
		}

		public String getUrl() {
			return url;
		}

		public int getWidth() {
			return width;
		}

		public void setBanner(String banner) {
			this.banner = banner;
		}

		public void setContent(String content) {
			this.content = content;
			infoLabel(0.6041007009142344);
		}

		public void setHeight(int height) {
			this.height = height;
			infoFlag();
		}

		public void setTitle(String title) {
			this.title = title;
			infoLabel(0.8955560016069265);
		}

		public void setType(int type) {
			this.type = type;
			infoFixedString(0.06761575848770984, 0.93811387F, false, -1125833905);
		}

		public void setUrl(String url) {
			this.url = url;
			infoFixedInt();
		}

		public void setWidth(int width) {
			this.width = width;
			infoLabel(0.21018767985407916);
		}

		public static boolean infoFlag() {
			return false;
		}

		public static int infoFixedInt() {
			return -1987469793;
		}

		public static String infoFixedString(double value, float scale, boolean flag, int count) {
			return "Ixipdijvu";
		}

		public static String infoLabel(double value) {
			return "Ssgsvorsp";
		}

		/**
		 * Returns a fixed int; no setter here calls it.
		 */
		public static int infoCode(float scale, long seed) {
			return -1383553988;
		}

		/**
		 * Declared after the methods that use them, which Java permits; unset fields read as null
		 * or 0.
		 */
		private String banner;
		private String content;
		private int height;
		private String title;
		private int type;
		private String url;
		private int width;
	}

}
