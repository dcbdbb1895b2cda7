/*
 * Checks that EngineBuffers.initialize takes 40000 vertices, more than a signed short holds, and
 * sizes the vertex array at three floats each.
 */
package com.quadalix.engine.gl10;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EngineBuffersTest {
	@Test
	public void buffersTakeMoreVerticesThanASignedShortCounts() {
		// unsigned short indices reach 65535
		EngineBuffers.initialize(40000,true);
		assertEquals(40000,EngineBuffers.getVertexCount());
		assertEquals(40000*3,EngineBuffers.getVertices().length);
	}
}
