// Stand-in for the CSJ SDK's ValueSet: only the members this project calls.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {

    interface ValueGetter {
        Object get();
    }
}
