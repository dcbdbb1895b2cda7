/*
 * Ant task comparing exactly one src file set with exactly one dst file set. Creating either
 * element twice fails. Execute fails when either element is missing or resolves to no files. When
 * OutDated.isOutDated reports true, the task fails with the fail message if one was set and
 * otherwise does nothing.
 */
package com.quadalix.ant;

import com.quadalix.io.OutDated;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

public class OutDatedTask extends Task {
	private static Resources res = new BundleResources(
		OutDatedTask.class);
	
	private String failMessage;
	
	private FileSet src;
	private FileSet dst;
	
	public void setFail(String message) {
		failMessage = message;
	}
	
	public FileSet createSrc() {
		// Null means not yet created, so a second nested src element fails here instead of
		// silently replacing the first.
		if (src != null) {
			throw new BuildException(res.getString(
				"duplicated.nested.element","src"));
		}
		
		src = new FileSet();
		src.setProject(getProject());
		return src;
	}
	
	public FileSet createDst() {
		if (dst != null) {
			throw new BuildException(res.getString(
				"duplicated.nested.element","dst"));
		}
		
		dst = new FileSet();
		dst.setProject(getProject());
		return dst;
	}
	
	/**
	 * Without a fail attribute this is a no-op, so an out-of-date result passes silently.
	 */
	private void performAction() {
		if (failMessage != null) {
			throw new BuildException(failMessage);			
		}
	}

	@Override
	public void execute() {
		if (src == null) {
			throw new BuildException(res.getString("missing.src"));
		}
		if (dst == null) {
			throw new BuildException(res.getString("missing.dst"));
		}
		
		// A declared set that matches no files gets its own error, separate from a missing src
		// element.
		File srcFiles[] = FileSetHelper.getFiles(src);
		if (srcFiles.length == 0) {
			throw new BuildException(res.getString("empty.src"));
		}
		
		File dstFiles[] = FileSetHelper.getFiles(dst);
		if (dstFiles.length == 0) {
			throw new BuildException(res.getString("empty.dst"));
		}
		
		// perform action if out of date
		if (OutDated.isOutDated(srcFiles, dstFiles)) {
			performAction();
		}
	}
}
