// Stand-in for the Connect SDK's DLNAHttpServer, the local server that receives a renderer's UPnP event
// notifications; the services that take one only hold it.
package com.connectsdk.service.upnp;

public class DLNAHttpServer {
}
