package com.ibm.arcs.host.ui;

/**
 * FileLocations struct to hold the two file locations that we need to get from the user
 */
public class FileLocations {
		/**
		 * Both paths are stored exactly as passed in; null or empty values are kept unchecked.
		 */
		private String onconfigFileLocation;
		private String SQLHostsFileLocation;

		public FileLocations(String onconfigFileLocation, String SQLHostsFileLocation) {
			this.onconfigFileLocation = onconfigFileLocation;
			this.SQLHostsFileLocation = SQLHostsFileLocation;
		}

		public String getOnconfigFileLocation() {
			return onconfigFileLocation;
		}

		public String getSQLHostsFileLocation() {
			return SQLHostsFileLocation;
		}
}
