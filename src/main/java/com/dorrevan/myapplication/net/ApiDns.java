/*
 * OkHttp DNS resolver that gets every address for a host from the system resolver and reorders
 * them so OkHttp connects over IPv4 first.
 */
package com.dorrevan.myapplication.net;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

@SuppressWarnings("NullableProblems")
public class ApiDns implements Dns {

    // IPv4 addresses are tried before IPv6 ones
    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        try {
            List<InetAddress> addresses = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                // Inserting each IPv4 address at index 0 reverses the IPv4 addresses among
                // themselves while IPv6 keeps its order: [v4a, v6a, v4b] becomes [v4b, v4a, v6a].
                if (address instanceof Inet4Address)
                    addresses.add(0, address);
                else
                    addresses.add(address);
            }
            return addresses;
        } catch (NullPointerException e) {
            // A NullPointerException from the system lookup becomes an UnknownHostException
            // carrying it as cause, since that is the only checked exception the Dns contract
            // declares; a real UnknownHostException passes through unchanged.
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }

}
