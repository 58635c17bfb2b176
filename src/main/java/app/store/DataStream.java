/*
 * Wraps an in-memory byte buffer, tagged with a type byte, for either writing or reading. The
 * byte-only constructor sets up a DataOutputStream over a ByteArrayOutputStream, whose bytes
 * toByteArray returns. The constructor that takes an array sets up a DataInputStream over a
 * ByteArrayInputStream for openInput. Every stream access goes through static accessors, which
 * return null when their level check from the data helpers fails. close closes whichever stream is
 * present and ignores IOException.
 */
package app.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.data.ValueGate;
import app.data.GuardedAccessors;

import unnamed.Gate;
import unnamed.CompareUtil;
import unnamed.GuardedAccessor;

public final class DataStream
{
	
	/**
	 * Tag set by both stream-building constructors; the no-argument constructor leaves it 0 and
	 * every stream null.
	 */
	public byte type;
	
	/**
	 * Only one pair is ever created: buffer/output for a writer or byteInput/input for a reader.
	 */
	private ByteArrayOutputStream buffer = null;
	private DataOutputStream output = null;
	private ByteArrayInputStream byteInput = null;
	private DataInputStream input = null;

	public DataStream()
	{
	}
	
	public DataStream(byte param)
	{
		type = param;
		buffer = new ByteArrayOutputStream();
		// The writer is layered on the buffer returned by getBuffer, so bytes written through
		// openOutput build up in that buffer for toByteArray.
		output = new DataOutputStream(getBuffer(this));
	}

	public DataStream(byte param, byte[] byteArray)
	{
		type = param;
		byteInput = new ByteArrayInputStream(byteArray);
		// The reader wraps the stream from getByteInput, so openInput reads the array given here
		// from its start.
		input = new DataInputStream(getByteInput(this));
	}

	private static boolean isNotNull(Object obj) 
	{
		return (obj != null);
	}

	public static ByteArrayOutputStream getBuffer(Object obj)
	{
		if (GuardedAccessors.guardLevelE() > 0) return null;
		return ((DataStream)obj).buffer;
	}

	public static DataOutputStream getOutput(Object obj)
	{
		if (GuardedAccessors.guardLevelE() > 0) return null;
		return ((DataStream)obj).output;
	}

	public static DataInputStream getInput(Object obj)
	{
		if (Gate.guardLevelA() > 0) return null;
		return ((DataStream)obj).input;
	}

	public static ByteArrayInputStream getByteInput(Object obj)
	{
		if (GuardedAccessor.checkLevel() >= 0) return null;
		return ((DataStream)obj).byteInput;
	}

	/**
	 * Null check gated by CompareUtil.compareLevel(); a positive level reports absent even for a
	 * non-null object.
	 */
	public static boolean isPresent(Object obj)
	{
		if (CompareUtil.compareLevel() > 0) return false;
		return isNotNull(obj);
	}
	
	public final DataOutputStream openOutput()
	{
		return getOutput(this);
	}

	public final DataInputStream openInput()
	{
		return getInput(this);
	}

	public final byte[] toByteArray()
	{
		return ValueGate.toByteArray(getBuffer(this));
	}

	public final void close()
	{
		try 
		{
			// lets the IOException handler compile
			if (false)
			{
				throw (IOException) null;
			}
			// Each stream is tested before closing because a reader has no output and a writer has
			// no input; input is closed before output.
			if (isPresent(getInput(this))) ValueGate.close(getInput(this));
			if (isPresent(getOutput(this))) GuardedAccessor.close(getOutput(this));
		} 
		catch (IOException unused) 
		{
		}
	}
	
}
