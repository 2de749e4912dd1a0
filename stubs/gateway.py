"""Stand-in for the payment gateway's query service, which can't be had here.

python3 stubs/gateway.py DATA.json [PORT] answers the SDK's query on 127.0.0.1, by default on the port of the
SDK's shipped setting. DATA.json: the accepted serverKey and each profile's transactions by reference.
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

data = json.load(open(sys.argv[1]))


class Gateway(BaseHTTPRequestHandler):
    def do_POST(self):
        query = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        reference = query["transactionReference"]
        found = data["profiles"].get(query["profileID"], {}).get(reference)
        if self.headers["Authorization"] != data["serverKey"]:
            status, reply = 401, {"code": 1, "msg": "Authentication failed"}
        elif found is None:
            status, reply = 404, {"code": 4, "msg": "Transaction not found"}
        else:
            status, reply = 200, dict(found, transactionReference=reference)
        self.send_response(status)
        self.end_headers()
        self.wfile.write(json.dumps(reply).encode())


HTTPServer(("127.0.0.1", int(sys.argv[2]) if len(sys.argv) > 2 else 8787), Gateway).serve_forever()
