package com.ibm.arcs.host.ui;

/**
 * FileLocations struct to hold the two file locations that we need to get from the user
 */
public class FileLocations {
		/**
		 * Both paths are stored exactly as passed in; null or empty values are kept unchecked.
		 */
		private String onconfigFileLocation;
		private String sqlHostsFileLocation;

		public FileLocations(String onconfigFileLocation, String sqlHostsFileLocation) {
			this.onconfigFileLocation = onconfigFileLocation;
			this.sqlHostsFileLocation = sqlHostsFileLocation;
		}

		public String getOnconfigFileLocation() {
			return onconfigFileLocation;
		}

		public String getSQLHostsFileLocation() {
			return sqlHostsFileLocation;
		}
}
