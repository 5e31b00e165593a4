/*
 * Part of the platform API's replacement: the app's latest version (table appversions, one row
 * a type, platform (mold) and category, with its version number and its package's address).
 */
package tourserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import tourserver.TourServer.ApiError;

class Versions {

	static void register(TourServer s) {
		s.route("/buyerapp/version", p -> {
			String type = TourServer.param(p, "type");
			String mold = TourServer.param(p, "mold");
			String category = TourServer.param(p, "category");
			for (JsonElement row : s.table("appversions")) {
				JsonObject version = row.getAsJsonObject();
				if (type.equals(version.get("type").getAsString()) && mold.equals(version.get("mold").getAsString())
						&& category.equals(version.get("category").getAsString())) {
					return version;
				}
			}
			throw new ApiError(404, "没有该版本");
		});
	}
}
