/*
 * Answers LAN discovery requests so that clients can find this Tomcat-hosted server without
 * configuration. The thread listens for UDP datagrams on port 10802. When a datagram holds the
 * discovery token, it builds a hello reply from the running server's HTTP NIO connector port and
 * the local host name. It sends that reply to the requester, to the broadcast address of each
 * local subnet the requester shares, and last to the global broadcast address, always on port
 * 10803. Calling interrupt() sets the stop flag and closes the listening socket, which unblocks
 * receive() and ends the loop.
 */
package de.daltalix.junior.serverdiscovery;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.apache.catalina.Server;
import org.apache.catalina.Service;
import org.apache.catalina.connector.Connector;
import org.apache.coyote.ProtocolHandler;
import org.apache.coyote.http11.Http11NioProtocol;

/**
 * Runs as its own thread: start() begins listening and interrupt() stops it.
 */
public class NetworkDiscoveryThread extends Thread {
	
	/**
	 * Local port on which discovery requests arrive; clients must send to this port.
	 */
	private final static int socketPort = 10802;
	/**
	 * Port the hello replies are sent to; each per-interface send socket also binds this port
	 * locally.
	 */
	private final static int remoteSocketPort = 10803;
	
	/**
	 * Listening socket, created in run(); it stays null until then, which is why interrupt()
	 * checks for null before closing it.
	 */
	private DatagramSocket socket = null;
	
	/**
	 * Stop flag read by the receive loop; interrupt() sets it before closing the socket so that
	 * the resulting receive error is reported as a normal stop.
	 */
	private boolean finished = false;

	public void run() {
		
		try {
			this.socket = new DatagramSocket(socketPort, InetAddress.getByName("0.0.0.0"));
			this.socket.setBroadcast(true);
		} catch (IOException ex) {
			System.err.println("Discovery thread crashed. Server cannot not be detected by clients automatically");
			ex.printStackTrace();
			return;
		}
		
		this.finished = false;
		while (!this.finished) {
			try {

				// A fresh buffer per datagram, so no bytes from an earlier request remain; a
				// datagram longer than 1024 bytes is truncated.
				byte[] recvBuf = new byte[1024];
				DatagramPacket packet = new DatagramPacket(recvBuf, recvBuf.length);

				this.socket.receive(packet);

				// The server info is looked up before the message is checked; when no HTTP NIO
				// connector is found, the datagram is dropped without any reply.
				String serverInfo = getServerInfo(packet);
				if (serverInfo == null)
					continue;

				// The whole buffer is decoded, not just the received length; trim() strips the
				// trailing zero bytes as well as whitespace, so a datagram holding only the token
				// still matches.
				String message = new String(packet.getData()).trim();
				if (message.equals("JTFO_V2_Server_Discovery")) {
					// Example reply: "JTFO_V2_Server_Hello:http#8080#srv1#" for port 8080 on host
					// srv1.
					byte[] sendData = ("JTFO_V2_Server_Hello:" + serverInfo).getBytes();
					
					// Collects local interface addresses on the requester's subnet; each address
					// is compared using the prefix length of its own interface.
					Set<InterfaceAddress> localAddresses = new HashSet<>();
					Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
					
					InetAddress remoteAddress = packet.getAddress();
					while (networkInterfaces.hasMoreElements()) {
						NetworkInterface netIface = networkInterfaces.nextElement();
						List<InterfaceAddress> interfaceAddresses = netIface.getInterfaceAddresses();
						for (InterfaceAddress localInterfaceAddress : interfaceAddresses) {
							if (localInterfaceAddress == null)
								continue;
							try {
								InetAddress localAddress = localInterfaceAddress.getAddress();
								// A failure on one address is swallowed so that the search goes on
								// over the remaining interfaces.
								if (compareAddresses(localAddress.getAddress(), remoteAddress.getAddress(),
										localInterfaceAddress.getNetworkPrefixLength())) {
									localAddresses.add(localInterfaceAddress);
								}
							} catch (Exception e) {
								// ignore.
							}
						}
					}

					// Send info to all potential network interfaces
					for (InterfaceAddress inetAddress : localAddresses) {

						// The first reply goes straight to the requester, sent from a socket bound
						// to the matching local address; the socket is closed in finally even when
						// send fails, and send errors are ignored.
						DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length,
								remoteAddress, remoteSocketPort);

						try {
							DatagramSocket sendSocket = new DatagramSocket(remoteSocketPort, inetAddress.getAddress());
							try {
								sendSocket.send(sendPacket);
							} finally {
								sendSocket.close();
							}
						} catch (IOException e) {
						}

						sendPacket = new DatagramPacket(sendData, sendData.length,
								inetAddress.getBroadcast(), remoteSocketPort);
						
						try {
							DatagramSocket sendSocket = new DatagramSocket(remoteSocketPort, inetAddress.getAddress());
							try {
								sendSocket.send(sendPacket);
							} finally {
								sendSocket.close();
							}
						} catch (IOException e) {
						}
					}

					// Finally answer on the global broadcast address
					try {
						// Waits half a second before the global broadcast; an interrupt during the
						// wait is ignored here.
						Thread.sleep(500);
					} catch (InterruptedException e) {
					}
					DatagramPacket sendBroadCastPacket = new DatagramPacket(sendData, sendData.length,
							InetAddress.getByName("255.255.255.255"), remoteSocketPort);
					this.socket.send(sendBroadCastPacket);
				}

			} catch (IOException ex) {
				// Closing the socket from interrupt() makes receive() throw; with the flag already
				// set, this is logged as a normal stop and the loop exits. Otherwise the error is
				// logged and the loop waits for the next datagram.
				if (!this.finished) {
					System.err.println("Discovery Thread ended. Server might not be automatically detected by clients anymore");
					ex.printStackTrace();
				} else {
					System.out.println("Stopped network discovery");
				}
			}
		}

	}

	/**
	 * Tells whether two raw addresses share their first networkPrefixLength bits. A prefix of 0,
	 * different address lengths (IPv4 against IPv6) or a prefix longer than the address gives
	 * false.
	 */
	private static boolean compareAddresses(byte[] address1, byte[] address2, short networkPrefixLength) {

		// A /128 prefix is compared as /24.
		if (networkPrefixLength == 128) // small fix for ipv6...
			networkPrefixLength = 24;

		if (networkPrefixLength == 0)
			return false;

		if (address1.length != address2.length)
			return false;

		if (networkPrefixLength > address1.length * 8)
			return false;

		byte[] mask = new byte[address1.length];
		int maskbyte = 0;
		// Fills whole 0xFF bytes while a full byte lies below the prefix, then one partial byte.
		// For /20 on IPv4, bytes 0 and 1 become 0xFF and the loop stops with maskbyte 2.
		for (maskbyte = 0; ((maskbyte + 1) * 8) < networkPrefixLength; maskbyte++) {
			mask[maskbyte] = (byte) 255;
		}
		// Shift binds looser than addition, so the shift count is 8 - prefix + maskbyte*8, the
		// host bits left in this byte. For /20 this gives (2^4 - 1) << 4 = 0xF0; for /24 it gives
		// 255 << 0 = 0xFF.
		mask[maskbyte] = (byte) ((int) (Math.pow(2, (networkPrefixLength - maskbyte * 8)) - 1) << 8
				- networkPrefixLength + maskbyte * 8);

		// Only the bytes the prefix touches are compared, so /20 checks bytes 0 to 2 and ignores
		// byte 3.
		for (int maskcounter = 0; maskcounter * 8 < networkPrefixLength; maskcounter++) {
			if ((mask[maskcounter] & address1[maskcounter]) != (mask[maskcounter] & address2[maskcounter]))
				return false;
		}

		return true;
	}

	/**
	 * Stopping also closes the blocking socket; the flag must be set first so that run() treats
	 * the resulting exception as a stop.
	 */
	public void interrupt() {
		this.finished = true;
		super.interrupt();
		if (this.socket != null) {
			this.socket.close();
		}
	}

	/**
	 * Finds the Tomcat Server through JMX and builds "protocol#port#hostname#". Any lookup failure
	 * prints the stack trace and returns null, which makes run() skip the request.
	 */
	private String getServerInfo(DatagramPacket packet) {

		// Retrieve server instance and parameters
		Integer serverPort = null;
		String serverProtocol = "http";

		Server server;
		try {
			// Uses the first registered MBean server; an empty registry makes get(0) throw, which
			// lands in the catch.
			MBeanServer mBeanServer = MBeanServerFactory.findMBeanServer(null).get(0);
			ObjectName name = new ObjectName("Catalina", "type", "Server");
			server = (Server) mBeanServer.getAttribute(name, "managedResource");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		Service[] services = server.findServices();

		// The break leaves only the connector loop, so with several services the last service that
		// has an HTTP NIO connector supplies the port.
		for (Service service : services) {
			Connector[] connectors = service.findConnectors();
			for (Connector connector : connectors) {
				ProtocolHandler protocolHandler = connector.getProtocolHandler();
				if (protocolHandler instanceof Http11NioProtocol) {
					serverPort = connector.getPort();
					serverProtocol = "http";
					break;
				}
			}
		}

		if (serverPort == null) {
			return null;
		}

		return serverProtocol + "#" + serverPort.toString() + "#" + getFriendlyName() + "#";
	}

	/**
	 * Host name of the local machine, or a fixed German fallback text when it cannot be resolved.
	 */
	private String getFriendlyName() {
		try {
			InetAddress addr = InetAddress.getLocalHost();
			return addr.getHostName();
		} catch (UnknownHostException e) {
			return "Unbekannter Server";
		}
	}
}
