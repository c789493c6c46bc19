package com.lanrodex.comm;

public class GameConst {
	// SMS paycodes, indexed by the item offset. PLACEHOLDERS: the real paycodes are not in this
	// repository.
	public static final String[] MM_PAYCODES = {
		"00000000000000", "00000000000001", "00000000000002", "00000000000003", "00000000000004",
	};
}
