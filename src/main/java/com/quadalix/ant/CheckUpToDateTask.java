/*
 * Ant task that compares the files of any number of nested src file sets against those of any
 * number of nested dst file sets. Ant calls createSrc or createDst once per nested element before
 * execute runs. Execute merges each side into one list and fails if either list is empty. It then
 * passes both arrays to OutDated.isOutDated. Only when that reports true does performAction run,
 * and that fails the build just when a fail message was set.
 */
package com.quadalix.ant;

import com.quadalix.io.OutDated;
import com.quadalix.resources.BundleResources;
import com.quadalix.resources.Resources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

public class CheckUpToDateTask extends Task {
	private static Resources res = new BundleResources(
		CheckUpToDateTask.class);
	
	private String failMessage;
	
	/**
	 * Every nested src element adds another set here, and the sets are merged in execute, so
	 * repeating src or dst is allowed.
	 */
	private List<FileSet> srcFileSets = new ArrayList<FileSet>();
	private List<FileSet> dstFileSets = new ArrayList<FileSet>();
	
	public FileSet createSrc() {
		FileSet src = new FileSet();
		src.setProject(getProject());
		srcFileSets.add(src);
		return src;
	}
	
	public FileSet createDst() {
		FileSet dst = new FileSet();
		dst.setProject(getProject());
		dstFileSets.add(dst);
		return dst;
	}
	
	public void setFail(String message) {
		failMessage = message;
	}
	
	/**
	 * Without a fail attribute this does nothing, so an out-of-date result passes silently.
	 */
	private void performAction() {
		if (failMessage != null) {
			throw new BuildException(failMessage);			
		}
	}
	
	@Override
	public void execute() {
		
		// source files
		List<File> srcFileList = new ArrayList<File>();
		for (FileSet fileSet : srcFileSets) {
			File files[] = FileSetHelper.getFiles(fileSet);
			for (File file : files) {
				srcFileList.add(file);
			}
		}
		// The check runs after all sets are merged, so one set that matches nothing is accepted as
		// long as another set yields files.
		if (srcFileList.isEmpty()) {
			throw new BuildException(res.getString("no.src.files"));
		}
		
		// destination files
		List<File> dstFileList = new ArrayList<File>();
		for (FileSet fileSet : dstFileSets) {
			File files[] = FileSetHelper.getFiles(fileSet);
			for (File file : files) {
				dstFileList.add(file);
			}
		}
		if (dstFileList.isEmpty()) {
			throw new BuildException(res.getString("no.dst.files"));
		}
		
		File srcFiles[] = srcFileList.toArray(new File[0]);
		File dstFiles[] = dstFileList.toArray(new File[0]);
		
		// perform action if out of date
		if (OutDated.isOutDated(srcFiles, dstFiles)) {
			performAction();
		}
	}
}
