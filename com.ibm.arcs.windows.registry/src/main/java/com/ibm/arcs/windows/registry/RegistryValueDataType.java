/*
 * Lists the value types a registry entry can carry, and each constant's getType supplies the
 * converter for that type. Only REG_DWORD and REG_SZ return one.
 */
package com.ibm.arcs.windows.registry;

/**
 * Type of data that can be found in a Windows Registry.
 */
public enum RegistryValueDataType {
	REG_BINARY {

		@Override
		IRegistryType getType() {
			// Types with no converter return null, so a caller must check for it before calling
			// convertToType.
			return null;
		}

	},
	REG_DWORD {

		@Override
		IRegistryType getType() {
			return RegistryDoubleWord.getInstance();
		}

	},
	REG_DWORD_BIG_ENDIAN {

		@Override
		IRegistryType getType() {
			return null;
		}

	},
	REG_DWORD_LITTLE_ENDIAN {

		@Override
		IRegistryType getType() {
			return null;
		}

	},
	REG_EXPAND_SZ {

		@Override
		IRegistryType getType() {
			return null;
		}

	},
	REG_MULTI_SZ {

		@Override
		IRegistryType getType() {
			return null;
		}

	},
	REG_NONE {

		@Override
		IRegistryType getType() {
			return null;
		}

	},
	REG_SZ {

		@Override
		IRegistryType getType() {
			return RegistryString.getInstance();
		}

	};

	abstract IRegistryType getType();
}
