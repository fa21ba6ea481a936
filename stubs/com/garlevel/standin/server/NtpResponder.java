/*
 * Serves NTP from this machine's clock, but leaves precision, root delay, root dispersion and
 * reference ID at zero, which a real stratum-1 server fills in.
 */
package com.garlevel.standin.server;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

/**
 * Stand-in for the NTP time server RewardEngine asks for the date of the daily bonus: answers
 * each request with this machine's clock.
 */
public class NtpResponder implements Runnable {

    private final DatagramSocket socket;

    public NtpResponder(InetSocketAddress address) throws IOException {
        socket = new DatagramSocket(address);
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void start() {
        Thread t = new Thread(this, "NTP stand-in");
        t.setDaemon(true);
        t.start();
    }

    public void stop() {
        socket.close();
    }

    @Override
    public void run() {
        byte[] buf = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                TimeStamp received = TimeStamp.getCurrentTime();
                NtpV3Packet request = new NtpV3Impl();
                request.setDatagramPacket(in);

                NtpV3Packet reply = new NtpV3Impl();
                reply.setMode(NtpV3Packet.MODE_SERVER);
                reply.setVersion(request.getVersion());
                reply.setStratum(1);
                reply.setReferenceTime(received);
                reply.setOriginateTimeStamp(request.getTransmitTimeStamp());
                reply.setReceiveTimeStamp(received);
                reply.setTransmitTime(TimeStamp.getCurrentTime());
                DatagramPacket out = reply.getDatagramPacket();
                out.setSocketAddress(in.getSocketAddress());
                socket.send(out);
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.out.println("ntp: " + e);
                }
            }
        }
    }
}
