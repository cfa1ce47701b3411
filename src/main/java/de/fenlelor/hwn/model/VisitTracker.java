package de.fenlelor.hwn.model;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Tracks visited keys together with their ratings and timestamps.
 */
public final class VisitTracker implements Serializable {

        /**
         * The three collections are independent. Adding or removing a visit leaves its rating
         * and timestamp untouched, and only reset() clears all three together.
         */
        private HashSet<String> visited = new HashSet<String>();
        private HashMap<String,Float> ratings = new HashMap<String,Float>();
        private HashMap<String,Date> timestamps = new HashMap<String,Date>();

        public final void reset() {
            visited.clear();
            ratings.clear();
            timestamps.clear();
        }

        public final void addVisit(final String key) {
            visited.add(key);
        }

        public final void putRating(final String key, final Float rating) {
            ratings.put(key, rating);
        }

        public final void putTimestamp(final String key, final Date stamp) {
            timestamps.put(key, stamp);
        }

        public final int countVisited() {
            return visited.size();
        }

        public final boolean removeVisit(final String key) {
            return visited.remove(key);
        }

        public final HashSet<String> getVisited() {
            // Returns the live set, not a copy, and the rating getter does the same with its
            // map.
            return visited;
        }

        public final boolean isVisited(final String key) {
            return visited.contains(key);
        }

        public final HashMap<String,Float> getRatings() {
            return ratings;
        }

        public final Date removeTimestamp(final String key) {
            return timestamps.remove(key);
        }

        public final float getRating(final String key) {
            final Float r = ratings.get(key);
            // A missing key, or one stored with a null rating, returns -1, so -1 cannot be told
            // apart from a real stored -1.
            return r != null ? r : -1f;
        }

        public final Date getTimestamp(final String key) {
            // Returns null when no timestamp has been stored for the key.
            return timestamps.get(key);
        }

        public final boolean wasVisited(final String key) {
            // Gives the same result as isVisited.
            return visited.contains(key);
        }
}
