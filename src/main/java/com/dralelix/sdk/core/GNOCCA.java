package com.dralelix.sdk.core;

import com.dralelix.sdk.utils.DQLog;

/**
 * Growable circular byte buffer. One slot always stays unused so that rIdx == wIdx means empty,
 * which makes capacity buffer.length - 1.
 */
public class GNOCCA {
	private final static String TAG = "GNOCCA";
	
	private final static int MIN_SIZE = 1024;		// 2^10 bytes
	private final static int MAX_SIZE = 131072;		// 2^17 bytes
	
	private final int SHRINK_THR = 100;	
	private int lessThenQuarterCount = 0;
	
	private byte[] buffer = new byte[MIN_SIZE];	// 1024 bytes
	private int rIdx = 0;
	private int wIdx = 0;
	private int quarterLength = MIN_SIZE << 2;	// = 4*1024

	public GNOCCA(){};
	
	public synchronized int bytesCount(){
		// Adding buffer.length keeps the result non-negative once the write index has wrapped. For
		// example, length 1024, rIdx 1000, wIdx 10 gives 34.
		return (wIdx - rIdx + buffer.length) % buffer.length;
	}
	
	public synchronized boolean isEmpty(){
		return rIdx == wIdx;
	}	
	
	public int size(){
		return buffer.length;
	}
	
	public synchronized void put(byte[] bytes) throws IllegalArgumentException{
		// A chunk of MAX_SIZE bytes could never fit, because capacity tops out at MAX_SIZE - 1.
		if(bytes.length >= MAX_SIZE)
			throw new IllegalArgumentException("Data too large");
		// there is enough free space
		else if(bytesAvailable() >= bytes.length)
			_put(bytes);
		// buffer at maximum size: oldest data is overwritten
		else if(buffer.length == MAX_SIZE){
			DQLog.wtf(TAG, "Warning!!! GNOCCA (oh yeah) can't take anymore!");
			_put(bytes);
			// Moving the read index to one past the write index drops the oldest bytes, leaving
			// exactly length - 1 readable.
			rIdx = (wIdx + 1) % buffer.length; 
		}
		else{
			// Grows to fit the bytes in use plus the new ones, up to the maximum size.
			grow(Math.min(getNewSizeForStoring(buffer.length - bytesAvailable() + bytes.length), MAX_SIZE));
			boolean overflow = bytesAvailable() < bytes.length;
			_put(bytes);
			if(overflow)
				rIdx = (wIdx + 1) % buffer.length;
		}			
	}
	
	public byte getByte() throws IndexOutOfBoundsException{
		// get first next byte 
		return getByte(0);
	}
	
	public synchronized byte getByte(int index) throws IndexOutOfBoundsException{	
		// nothing to read
		if(isEmpty())
			throw new IndexOutOfBoundsException();
		// index beyond the stored data
		if(index >= bytesCount())
			throw new IndexOutOfBoundsException();
		return buffer[(rIdx + index) % buffer.length]; 
	}	
	
	/**
	 * Copies without consuming. Returns fewer bytes than asked when fewer are stored, and throws
	 * on empty or on a zero request.
	 */
	public synchronized byte[] get(int numOfBytes) throws IndexOutOfBoundsException{
		byte[] bytes;
		
		if(wIdx == rIdx || numOfBytes == 0)
			throw new IndexOutOfBoundsException();
		
		// data is contiguous
		if(rIdx < wIdx){
			numOfBytes = Math.min(wIdx - rIdx, numOfBytes);
			bytes = new byte[numOfBytes];
			System.arraycopy(buffer, rIdx, bytes, 0, bytes.length);
		}
		else{
			// requested bytes fit before the end of the buffer
			if(buffer.length - rIdx >= numOfBytes){
				bytes = new byte[numOfBytes];
				System.arraycopy(buffer, rIdx, bytes, 0, bytes.length);
			}
			else{
				// The wrapped part is capped at wIdx, the number of bytes stored at the start.
				numOfBytes = Math.min(numOfBytes - (buffer.length - rIdx), wIdx);
				bytes = new byte[numOfBytes + (buffer.length - rIdx)];
				
				System.arraycopy(buffer, rIdx, bytes, 0, buffer.length - rIdx);
				System.arraycopy(buffer, 0, bytes, buffer.length - rIdx, (bytes.length - (buffer.length - rIdx)));						
			}
		}
		return bytes;
	}
	
	/**
	 * Every take may trigger a shrink.
	 */
	public synchronized byte take() throws IndexOutOfBoundsException{
		if(isEmpty())
			throw new IndexOutOfBoundsException();		
		byte data = buffer[rIdx];
		// increase the reading index
		rIdx = (++rIdx % buffer.length);
		// allow shrinking
		if(canShrink())
			shrink(getNewSizeForStoring(bytesCount()) << 1);
		return data;
	}
	
	public synchronized byte[] take(int numOfBytes) throws IndexOutOfBoundsException{
		byte[] bytes;
		
		if(wIdx == rIdx || numOfBytes == 0)
			throw new IndexOutOfBoundsException();
		
		// data is contiguous
		if(rIdx < wIdx){
			numOfBytes = Math.min(wIdx - rIdx, numOfBytes);
			bytes = new byte[numOfBytes];
			System.arraycopy(buffer, rIdx, bytes, 0, bytes.length);
			rIdx += bytes.length;
		}
		else{
			// requested bytes fit before the end of the buffer
			if(buffer.length - rIdx >= numOfBytes){
				bytes = new byte[numOfBytes];
				System.arraycopy(buffer, rIdx, bytes, 0, bytes.length);
				rIdx = (rIdx + bytes.length) % buffer.length;
			}
			else{
				numOfBytes = Math.min(numOfBytes - (buffer.length - rIdx), wIdx);
				bytes = new byte[numOfBytes + (buffer.length - rIdx)];
				
				System.arraycopy(buffer, rIdx, bytes, 0, buffer.length - rIdx);
				System.arraycopy(buffer, 0, bytes, buffer.length - rIdx, (bytes.length - (buffer.length - rIdx)));
				rIdx = (rIdx + bytes.length) % buffer.length;
			}
		}
		// allow shrinking
		if(canShrink())
			shrink(getNewSizeForStoring(bytesCount()) << 1);	
		return bytes;		
	}
	
	// private and protected methods
	//========================================================================================
	private int bytesAvailable(){
		// Free slots excluding the reserved one. For example, length 1024, rIdx 1000, wIdx 10
		// gives (1024 + 990 - 1) % 1024 = 989.
		return (buffer.length - (wIdx - rIdx) - 1) % buffer.length;
	}
	
	private int getNewSizeForStoring(int bytesForStoring){
		// Returns the power of two strictly above the count, so the reserved slot always fits:
		// 1500 gives 2048, 1024 gives 2048, 300 gives 512.
		return 2 << (int)(Math.log10(bytesForStoring)/Math.log10(2));
	}
	
	// writes the bytes at wIdx, wrapping around the end of the buffer
	private void _put(byte[] bytes){
		if(buffer.length - wIdx < bytes.length){
			System.arraycopy(bytes, 0, buffer, wIdx, (buffer.length - wIdx));
			// the rest continues from the start of the buffer
			System.arraycopy(bytes, (buffer.length - wIdx), buffer, 0, (bytes.length - (buffer.length - wIdx)));
			wIdx = bytes.length - (buffer.length - wIdx);
		}
		else{
			System.arraycopy(bytes, 0, buffer, wIdx, bytes.length);
			wIdx = (wIdx + bytes.length) % buffer.length;
		}
	}
	
	/**
	 * Shrinking is allowed only after SHRINK_THR consecutive checks below a quarter full. A check
	 * at or above a quarter resets the counter.
	 */
	private boolean canShrink(){
		if(buffer.length > MIN_SIZE)
			if(bytesCount() < quarterLength){
				lessThenQuarterCount++;
				if(lessThenQuarterCount >= SHRINK_THR){
					lessThenQuarterCount = 0;
					return true;
				}
			}
			else
				lessThenQuarterCount = 0;
		return false;
	}
		
	// the length must be larger than the current buffer
	private void grow(int length){
		// Keeps rIdx in place. The wrapped head moves to just past the old length: old 1024, rIdx
		// 1000, wIdx 10 becomes wIdx 1034 in 2048.
		byte[] newBuffer = new byte[length];
		
		// data is not wrapped
		if(rIdx < wIdx)
			System.arraycopy(buffer, rIdx, newBuffer, rIdx, (wIdx - rIdx));
		
		else if(wIdx < rIdx){
			try{
				System.arraycopy(buffer, rIdx, newBuffer, rIdx, (buffer.length - rIdx));
				System.arraycopy(buffer, 0, newBuffer, buffer.length, wIdx);
				wIdx = (wIdx + buffer.length) % newBuffer.length;			
			}
			catch(ArrayIndexOutOfBoundsException e){
				e.printStackTrace();
			}
		}
		buffer = newBuffer;
		// update the size of a quarter
		quarterLength = buffer.length >> 2;		
	}
	
	/**
	 * Unwraps the data to the start of a smaller array. It is skipped when the data would not fit.
	 * An empty buffer makes get throw, and the catch leaves everything unchanged.
	 */
	private void shrink(int newSize){
		if(bytesCount() > newSize)
			return;			
		byte[] newBuffer = new byte[newSize];
		try{
			System.arraycopy(get(bytesCount()), 0, newBuffer, 0, bytesCount());
			// Computed before rIdx is reset and the buffer replaced, so the count still reflects
			// the old indices.
			wIdx = bytesCount();
			rIdx = 0;
			buffer = newBuffer;
			
			// update the size of a quarter
			quarterLength = buffer.length >> 2;
		}
		catch(IndexOutOfBoundsException e){
		}
	}
}
