/*
 * Holds a running MD5 digest state: four chaining words, a count and a 64-byte block buffer, plus
 * a constructor that copies another state.
 */
package org.belrerio.setppkabaddi.anzeige.md5;

/**
 * Class for storing the state of the MD5 algorithm.
 */
class Md5State {
	int[] state;
	long count;
	byte[] buffer = new byte[64];

	public Md5State() {
		count = 0;
		state = new int[4];

		state[0] = 1732584193;
		state[1] = -271733879;
		state[2] = -1732584194;
		state[3] = 271733878;
	}

	public Md5State(Md5State from) {
		// this() allocates fresh arrays first, so the copy shares no array with from.
		this();

		int i;

		for (i = 0; i < buffer.length; i++) {
			buffer[i] = from.buffer[i];
		}
		for (i = 0; i < state.length; i++) {
			state[i] = from.state[i];
		}
		count = from.count;
	}
}
