/*
 * Wraps a String-keyed versioned store with get, multi-get, put and delete calls. Each public
 * method runs its private worker up to three times, swallowing the first two exceptions and
 * rethrowing the third. The workers settle version conflicts by taking the first value on reads
 * and merging vector clocks on writes.
 */
package com.tortemex.ikvlite;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import voldemort.store.Store;
import voldemort.versioning.VectorClock;
import voldemort.versioning.Version;
import voldemort.versioning.Versioned;

public class LiteClientStore {
	private Store<String, String, byte[]> client = null;
	public LiteClientStore(Store<String, String, byte[]> client){
		this.client = client;
	}
	//private
	private String doget(String key){
		// When several concurrent versions exist, only the first one is returned.
		List<Versioned<String>> value = this.client.get(key, null);
		if(value.isEmpty()){
			// A missing key reads as an empty string, not null.
			return "";
		}
		else{
			return value.get(0).getValue();
		}
	}
	//public
	public String get(String key){
		for (int i = 0; i < 3; i++) {
			try {
				return doget(key);
			} catch (Exception e) {
				if (i < 2) {
					continue;
				}
				// Each pass of the loop returns, continues or throws, so the trailing return is
				// never reached.
				throw e;
			}
		}
		return "";		
	}

	//public
	public Map<String, String> dogets(String... keys){
		List<String> keyList = Arrays.asList(keys);
		Map<String, List<Versioned<String>>> kvs = this.client.getAll(keyList,
				null);
		Map<String, String> res = new HashMap<String, String>();

		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			List<Versioned<String>> ver = kvs.get(key);
			if (ver != null && !ver.isEmpty()) {
				res.put(key, ver.get(0).getValue());
			} else {
				// Unlike get, keys that are absent from the result map to null.
				res.put(key, null);
			}
		}
		return res;
	}
	//public
	public Map<String, String> gets(String... keys){
		for (int i = 0; i < 3; i++) {
			try {
				return dogets(keys);
			} catch (Exception e) {
				if (i < 2) {
					continue;
				}
				throw e;
			}
		}
		return null;		
	}

	//private
	private void doput(String key, String value){
		List<Version> versions = this.client.getVersions(key);
		Versioned versioned = null;
		// With no stored version, the write starts from a fresh vector clock.
		if (versions.isEmpty()) {
			versioned = Versioned.value(value, new VectorClock());
		} else if (versions.size() == 1) {
			Version version = versions.get(0);
			// Reusing the single existing version makes this put supersede it.
			versioned = Versioned.value(value, version);
		} else {
			List<Versioned<String>> v = this.client.get(key, null);			
			if (v.isEmpty()) {
				versioned = Versioned.value(value, new VectorClock());
			} else {
				VectorClock version = new VectorClock();
				for (Version ver : versions) {
					// Merging takes each node's highest counter, e.g. {A:2} and {B:1} become
					// {A:2,B:1}, giving one clock that covers every concurrent version.
					version = version.merge((VectorClock) ver);
				}
				versioned = Versioned.value(value, version);
			}
		}
		this.client.put(key, versioned, null);
	}
	//public
	public void put(String key,String value){
		for (int i = 0; i < 3; i++) {
			try {
				doput(key,value);
				return ;
			} catch (Exception e) {
				if (i < 2) {
					continue;
				}
				throw e;
			}
		}
		
	}

	//private
	private void dodelete(String key){
		List<Version> versions = this.client.getVersions(key);
		if (versions.isEmpty()) {
			return;
		}

		if (versions.size() == 1) {
			Version version = versions.get(0);
			this.client.delete(key, version);
		} else {
			for (Version v : versions) {
				this.client.delete(key, v);
			}
		}
	}
	//public
	public void delete(String key){
		for (int i = 0; i < 3; i++) {
			try {
				dodelete(key);
				return ;
			} catch (Exception e) {
				if (i < 2) {
					continue;
				}
				throw e;
			}
		}
		
	}
}
