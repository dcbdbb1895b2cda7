/*
 * Gathers the shared INSTANCE of each bundled argument type under one class, so a configuration
 * can write DefaultArgTypes.STRING and so on. Each field refers to the same object as that type
 * class's own INSTANCE, so these constants hold no separate state.
 */
package com.quadalix.args;

import com.quadalix.args.types.ArgTypeBoolean;
import com.quadalix.args.types.ArgTypeFlag;
import com.quadalix.args.types.ArgTypeFloat;
import com.quadalix.args.types.ArgTypeFloatLocation;
import com.quadalix.args.types.ArgTypeIntDimension;
import com.quadalix.args.types.ArgTypeIntLocation;
import com.quadalix.args.types.ArgTypeIntMargin;
import com.quadalix.args.types.ArgTypeNonNegInt;
import com.quadalix.args.types.ArgTypeNonNegIntLocation;
import com.quadalix.args.types.ArgTypePosInt;
import com.quadalix.args.types.ArgTypeRGBColor;
import com.quadalix.args.types.ArgTypeString;
import com.quadalix.args.types.ArgTypeVector;

public class DefaultArgTypes {
	/**
	 * Passing one of these objects to an ArgCfg chooses how Args.parse treats that option: isFlag
	 * decides whether it takes a value, and verify checks that value.
	 */
	public static final ArgType FLAG = ArgTypeFlag.INSTANCE;
	public static final ArgType BOOLEAN = ArgTypeBoolean.INSTANCE;
	public static final ArgType STRING = ArgTypeString.INSTANCE;
	public static final ArgType POS_INT = ArgTypePosInt.INSTANCE;
	public static final ArgType NON_NEG_INT = ArgTypeNonNegInt.INSTANCE;
	public static final ArgType FLOAT = ArgTypeFloat.INSTANCE;
	public static final ArgType INT_LOCATION = ArgTypeIntLocation.INSTANCE;
	public static final ArgType FLOAT_LOCATION = ArgTypeFloatLocation.INSTANCE;
	public static final ArgType NON_NEG_INT_LOCATION =
		ArgTypeNonNegIntLocation.INSTANCE;
	public static final ArgType INT_DIMENSION =
		ArgTypeIntDimension.INSTANCE;
	public static final ArgType RGB_COLOR =
		ArgTypeRGBColor.INSTANCE;
	public static final ArgType VECTOR =
		ArgTypeVector.INSTANCE;
	public static final ArgType INT_MARGIN =
		ArgTypeIntMargin.INSTANCE;
}
