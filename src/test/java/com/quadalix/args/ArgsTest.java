/*
 * Checks the command-line parser end to end: reading an args file, merging it with command-line
 * arguments, parsing options and key=value properties, formatting the help text, and each default
 * argument type's verify and conversion. cfg() builds a fresh configuration of help, input file
 * and a positive count for each use. The assert helpers compare the exact user-facing messages, so
 * any change in wording breaks these tests.
 */
package com.quadalix.args;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quadalix.args.types.ArgTypeBoolean;
import com.quadalix.args.types.ArgTypeFloat;
import com.quadalix.args.types.ArgTypeFloatLocation;
import com.quadalix.args.types.ArgTypeIntDimension;
import com.quadalix.args.types.ArgTypeIntLocation;
import com.quadalix.args.types.ArgTypeIntMargin;
import com.quadalix.args.types.ArgTypeNonNegIntLocation;
import com.quadalix.args.types.ArgTypeRGBColor;
import com.quadalix.args.types.ArgTypeVector;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class ArgsTest {
	private static ArgsCfg cfg() {
		ArgsCfg cfg = new ArgsCfg();
		// DefaultArgs.ARGS_HELP gives both -h and --help, as the help text and the duplicate check
		// below show.
		cfg.add(new ArgCfg(DefaultArgs.ARGS_HELP,DefaultArgTypes.FLAG,"show help"));
		cfg.add(new ArgCfg(DefaultArgs.ARGS_INPUT_FILE,DefaultArgTypes.STRING,"input","FILE"));
		cfg.add(new ArgCfg("-n",DefaultArgTypes.POS_INT,"count","N"));
		return cfg;
	}

	private static void assertArgException(String message,ArgsCfg cfg,String... args) {
		try {
			Args.parse(cfg,args);
			fail("no ArgException");
		}
		catch (ArgException exception) {
			assertEquals(message,exception.getMessage());
		}
	}

	private static void assertPropertyException(String message,String... properties) {
		try {
			Args.parseProperties(cfg(),properties);
			fail("no ArgException");
		}
		catch (ArgException exception) {
			assertEquals(message,exception.getMessage());
		}
	}

	@Test
	public void parsesCommandLinePropertiesAndArgsFile() throws Exception {
		ArgsFile file = new ArgsFile(new ByteArrayInputStream(
			"# options\n\n-n  3\n-i in.txt\n".getBytes("US-ASCII")));
		file.readArgs();
		// The file's arguments go after the ones passed in, so -h comes first.
		String all[] = file.append(new String[] {"-h"});
		assertEquals(Arrays.asList("-h","-n","3","-i","in.txt"),Arrays.asList(all));

		Args args = Args.parse(cfg(),all);
		assertTrue(args.isSet("--help"));
		// A flag is set but has no value, so getValue gives null for it.
		assertNull(args.getValue("-h"));
		// An option is found by either of its names: the value given with -i is read back through
		// --input-file.
		assertEquals("in.txt",args.getValue("--input-file"));
		assertEquals("3",args.getValue("-n"));

		// A property splits at its first '=', so -i=a=b gives the value a=b. The blank entry " "
		// is skipped and raises no error.
		Args props = Args.parseProperties(cfg(),new String[] {"-i=a=b"," ","-n=2"});
		assertEquals("a=b",props.getValue("-i"));
		assertTrue(props.isCounterpart("-i","-n"));
		assertFalse(props.isCounterpart("-i","-h"));

		// The names and value placeholders are padded to one column, here 20 characters after the
		// two-space indent, so the descriptions line up.
		assertEquals(
			"  -h --help            show help\n" +
			"  -i --input-file FILE input\n" +
			"  -n N                 count\n",cfg().getHelp());
	}

	@Test
	public void parseErrors() {
		assertArgException("Unknown option: -x",cfg(),"-x");
		// -i is last with nothing after it, so its value is missing; the message names the option
		// and its type name.
		assertArgException("Missing value of option -i (string)",cfg(),"-h","-i");
		assertArgException("Invalid positive integer: 0",cfg(),"-n","0");
		assertPropertyException("Invalid property: -n=","-n=");
		// A value of only spaces is rejected like an empty one.
		assertPropertyException("Invalid property: -n= ","-n= ");
		assertPropertyException("Unknown property: -x","-x=1");
		try {
			// --help is already taken by the help option, so add rejects the whole entry and names
			// the clashing name.
			cfg().add(new ArgCfg(new String[] {"-o","--help"},DefaultArgTypes.STRING));
			fail("duplicate accepted");
		}
		catch (IllegalArgumentException exception) {
			assertEquals("Duplicated argument: --help",exception.getMessage());
		}
	}

	@Test
	public void argsFileIsReadOnce() throws IOException {
		// An empty stream gives an empty list, and readArgs may still be called only once.
		ArgsFile file = new ArgsFile(new ByteArrayInputStream(new byte[0]));
		file.readArgs();
		assertEquals(0,file.getArgs().size());
		try {
			file.readArgs();
			fail("read twice");
		}
		catch (IllegalStateException exception) {
			assertEquals("Arguments already read",exception.getMessage());
		}
	}

	private static void assertValid(ArgType type,String... values) throws ArgValueException {
		for (String value : values) {
			type.verify(value);
		}
	}

	private static void assertInvalid(ArgType type,String message,String value) {
		try {
			type.verify(value);
			fail(value + " accepted by " + type.getName());
		}
		catch (ArgValueException exception) {
			assertEquals(message,exception.getMessage());
		}
	}

	@Test
	public void defaultTypesVerifyAndConvertValues() throws ArgValueException {
		assertTrue(DefaultArgTypes.FLAG.isFlag());
		assertFalse(DefaultArgTypes.STRING.isFlag());
		assertValid(DefaultArgTypes.FLAG,"yes","no");
		// Flags and booleans are case-sensitive: YES and TRUE are rejected.
		assertInvalid(DefaultArgTypes.FLAG,"Invalid flag: YES (expected yes or no)","YES");
		assertValid(DefaultArgTypes.STRING,"");

		assertTrue(ArgTypeBoolean.getTypeValue("true"));
		assertFalse(ArgTypeBoolean.getTypeValue("false"));
		assertInvalid(DefaultArgTypes.BOOLEAN,"Invalid boolean: TRUE (expected true or false)","TRUE");

		// A leading plus sign is allowed; 0 fails POS_INT (as in parseErrors) but passes
		// NON_NEG_INT.
		assertValid(DefaultArgTypes.POS_INT,"1","+7");
		assertInvalid(DefaultArgTypes.POS_INT,"Invalid positive integer: -1","-1");
		assertValid(DefaultArgTypes.NON_NEG_INT,"0");
		assertInvalid(DefaultArgTypes.NON_NEG_INT,"Invalid non-negative integer: -1","-1");
		assertInvalid(DefaultArgTypes.NON_NEG_INT,"Invalid non-negative integer: x","x");

		assertEquals(1.5f,ArgTypeFloat.getTypeValue("1.5"),0);
		assertInvalid(DefaultArgTypes.FLOAT,"Invalid float: 1,5","1,5");

		ArgTypeIntLocation.Location intLocation = ArgTypeIntLocation.getTypeValue("-3,12");
		assertEquals(-3,intLocation.x);
		assertEquals("-3,12",intLocation.toString());
		// The space after the comma is not allowed.
		assertInvalid(DefaultArgTypes.INT_LOCATION,"Invalid location: 1, 2 (expected x,y)","1, 2");
		// 2147483648 is one more than Integer.MAX_VALUE, so the x coordinate is rejected as out of
		// range.
		assertInvalid(DefaultArgTypes.INT_LOCATION,"Invalid x coordinate in 2147483648,0","2147483648,0");

		assertTrue(DefaultArgTypes.NON_NEG_INT_LOCATION instanceof ArgTypeNonNegIntLocation);
		assertEquals("x,y (non-negative integers)",DefaultArgTypes.NON_NEG_INT_LOCATION.getName());
		// -0 is zero, so the location passes the non-negative check.
		assertEquals(2,ArgTypeNonNegIntLocation.getTypeValue("-0,2").y);
		// The message shows the parsed value -1, not the text -01 as typed.
		assertInvalid(DefaultArgTypes.NON_NEG_INT_LOCATION,"Negative coordinate in location -1,2","-01,2");

		ArgTypeFloatLocation.Location floatLocation = ArgTypeFloatLocation.getTypeValue("1.5,-2");
		assertEquals(-2f,floatLocation.y,0);
		assertInvalid(DefaultArgTypes.FLOAT_LOCATION,"Invalid location: 1, (expected x,y)","1,");
		assertInvalid(DefaultArgTypes.FLOAT_LOCATION,"Invalid y coordinate in 1,y","1,y");

		ArgTypeIntDimension.Dimension dimension = ArgTypeIntDimension.getTypeValue("640x480");
		assertEquals(480,dimension.height);
		assertValid(DefaultArgTypes.INT_DIMENSION,"0x0");
		assertInvalid(DefaultArgTypes.INT_DIMENSION,"Invalid dimension: -1x2 (expected WIDTHxHEIGHT)","-1x2");
		// 3000000000 is above Integer.MAX_VALUE (2147483647), so the width can't be read as an
		// int.
		assertInvalid(DefaultArgTypes.INT_DIMENSION,"Invalid width in 3000000000x1","3000000000x1");

		ArgTypeRGBColor.RGBColor color = ArgTypeRGBColor.getTypeValue("FF8000");
		// Each two hex digits give one channel: FF is 255, 80 is 128 and 00 is 0.
		assertEquals(255,color.r);
		assertEquals(128,color.g);
		assertEquals(0,color.b);
		// Lower-case digits work too: ab is 10·16 + 11 = 171.
		assertEquals(171,ArgTypeRGBColor.getTypeValue("abcdef").r);
		assertInvalid(DefaultArgTypes.RGB_COLOR,"Invalid color: #FF800 (expected six hex digits RRGGBB)","#FF800");

		ArgTypeVector.Vector vector = ArgTypeVector.getTypeValue("1;2.5;-3");
		assertEquals(-3f,vector.z,0);
		assertInvalid(DefaultArgTypes.VECTOR,"Invalid vector: 1;2; (expected x;y;z)","1;2;");

		ArgTypeIntMargin.Margin margin = ArgTypeIntMargin.getTypeValue("1,2,3,4");
		// The four values are read in the order top, right, bottom, left, so 1,2,3,4 gives right 2
		// and left 4.
		assertEquals(2,margin.right);
		assertEquals(4,margin.left);
		assertInvalid(DefaultArgTypes.INT_MARGIN,
			"Invalid margin: 1,-2,3,4 (expected four non-negative integers top,right,bottom,left)","1,-2,3,4");
		try {
			// getTypeValue throws IllegalArgumentException, not the ArgValueException that verify
			// throws.
			ArgTypeIntMargin.getTypeValue("1,2,3");
			fail("three margins accepted");
		}
		catch (IllegalArgumentException exception) {
			assertTrue(exception.getMessage().startsWith("Invalid margin: 1,2,3"));
		}
	}
}
